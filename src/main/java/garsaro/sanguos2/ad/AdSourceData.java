package garsaro.sanguos2.ad;

//广告源数据，用于Json转Class
public class AdSourceData {
    String brand_s;
    String posId_s;
    int price_32;
}
