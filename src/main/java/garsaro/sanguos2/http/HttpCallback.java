package garsaro.sanguos2.http;

//读取文件的回调
public interface HttpCallback {
    void success(byte[] bytes); //成功，返回文件内容
    void fail(); //失败
}
