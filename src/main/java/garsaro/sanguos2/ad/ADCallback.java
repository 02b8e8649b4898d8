package garsaro.sanguos2.ad;

//提供给广告对象回调用的接口
public interface ADCallback {
    void success(); //成功
    void fail(); //失败
}
