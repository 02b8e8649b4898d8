/*
 * Contract for an ad source: price and brand, then init, load and show with callbacks; win and
 * loss default to doing nothing.
 */
package garsaro.sanguos2.ad;

import android.app.Activity;

public interface IAdSource {
    int getPrice();
    String getBrand();
    void init(Activity cxt);
    void load(ADCallback cb);
    void show(ADCallback cb);
    default void win(IAdSource source){}
    default void loss(IAdSource source){}
}
