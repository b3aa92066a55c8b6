/*
 * Sends one file to a URL as a multipart/form-data POST: a text part "params" and the file part
 * "uploadedfile" under the given file name. doStart fails with a RuntimeException when the
 * transfer fails or the server does not answer 200.
 */
package controlador;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFileUploader {

    private static final String LIMITE = "----presupuestos" + Long.toHexString(System.nanoTime());

    private final String url, params, fileName;

    public HttpFileUploader(String url, String params, String fileName) {
        this.url = url;
        this.params = params;
        this.fileName = fileName;
    }

    public void doStart(InputStream stream) {
        try (InputStream in = stream) {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + LIMITE);
            try (DataOutputStream out = new DataOutputStream(con.getOutputStream())) {
                out.writeBytes("--" + LIMITE + "\r\nContent-Disposition: form-data; name=\"params\"\r\n\r\n" + params + "\r\n");
                out.writeBytes("--" + LIMITE + "\r\nContent-Disposition: form-data; name=\"uploadedfile\"; filename=\"" + fileName + "\"\r\n");
                out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
                in.transferTo(out);
                out.writeBytes("\r\n--" + LIMITE + "--\r\n");
            }
            int codigo = con.getResponseCode();
            con.disconnect();
            if (codigo != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("El servidor respondió " + codigo);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
