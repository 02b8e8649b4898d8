/*
 * Keeps the game's save files and masks banned words. A word list is read once, when the class
 * loads, from a resource beside this class: one word per line, trimmed, with blank lines skipped.
 * Saves are whole text files in the app's folder on external storage, written and read with a
 * charset name the caller passes. Both save methods report failure as an empty string rather than
 * throwing.
 */
package garsaro.sanguos2;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

//存档读写与敏感词过滤
public class FileUtil {

    //敏感词表，每行一个词
    private static final List<String> WORDS = new ArrayList<>();

    static {
        // getResourceAsStream with a relative name resolves inside this class's package, so the
        // list must sit at garsaro/sanguos2/sensitive_words.txt on the classpath.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                FileUtil.class.getResourceAsStream("sensitive_words.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    WORDS.add(line.trim());
                }
            }
        } catch (IOException e) {
            // If reading stops on an IOException, the words read so far stay in the list and
            // masking uses only them.
            e.printStackTrace();
        }
    }

    //外部存储上本应用的文件夹
    private static File file(String filename) {
        // The name is appended as given, so "save1" becomes
        // Android/data/garsaro.sanguos2/files/save1 under the storage root.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/garsaro.sanguos2/files/" + filename);
    }

    //写入存档，type为文字编码；写不了返回空字符串
    public static String writeData(String filename, String data, String type) {
        File file = file(filename);
        // The folder may not exist before the first save, so it is created here. If that fails,
        // the FileOutputStream below throws and the method returns "".
        file.getParentFile().mkdirs();
        // FileOutputStream truncates any existing file, so each write replaces the whole save. An
        // unknown charset name raises UnsupportedEncodingException, which is an IOException, so it
        // also returns "".
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), type)) {
            writer.write(data);
            // The writer is closed after this return value is chosen. An error while closing still
            // lands in the catch and turns the result into "".
            return "ok";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    //读取存档；没有该文件返回空字符串
    public static String readData(String filename, String type) {
        try (InputStream is = new FileInputStream(file(filename))) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            // Decoding waits until every byte is collected, so a multi-byte character split across
            // two 8192-byte reads still decodes whole.
            return bos.toString(type);
        } catch (IOException e) {
            // Any IOException gives "", not only a missing file, so the caller cannot tell a
            // missing save from an empty one.
            return "";
        }
    }

    //把内容中的每个敏感词替换成同样多的*
    public static String checkSensitiveWord(String content) {
        for (String word : WORDS) {
            // Each character of the word becomes one *, so "外挂" becomes "**". Words are applied in
            // list order, so masking one word first can hide a longer listed word that contains
            // it.
            content = content.replace(word, word.replaceAll(".", "*"));
        }
        return content;
    }
}
