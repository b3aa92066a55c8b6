/*
 * Sends a local file over HTTP by handing an open stream to HttpFileUploader.doStart, with the
 * serial from Principal.opc as the key query parameter.
 */
package controlador;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import vista.Principal;

public class FuncionesPSI {
    
    public static void uploadFile(String filename)
    {
        FileInputStream fis;
        try {
            fis = new FileInputStream(filename);
            HttpFileUploader htfu = new HttpFileUploader("http://www.soporte-presupuestos.example/presupuestos/supp/up_data.php?key="+Principal.opc.getSerial(),
                    "noparamshere", filename);
            htfu.doStart(fis);
        } catch (FileNotFoundException e) {
            // A missing file is sent nowhere and fails the call, as a failed transfer does.
            throw new RuntimeException(e);
        }
    }
}
