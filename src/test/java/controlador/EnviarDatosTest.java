/*
 * Checks the support upload against a local HttpServer that records what it receives. It captures
 * the request target and the raw multipart body of the one handled path. The full-base test sends
 * FuncionesPSI's request through that server by setting it as the JVM's HTTP proxy, which is why
 * the recorded target is an absolute URL. A second test calls HttpFileUploader directly on a path
 * with no handler to show that a non-200 reply fails.
 */
package controlador;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

//el servidor de soporte se alcanza como proxy HTTP, igual que stubs/SubidaStub.java
class EnviarDatosTest {

    HttpServer servidor;
    String recibido;

    @BeforeEach
    void iniciar() throws Exception {
        // Port 0 lets the system pick a free port, read back later with getAddress().
        servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        servidor.createContext("/presupuestos/supp/up_data.php", ex -> {
            // ISO-8859-1 maps each byte to one char, so the file's raw bytes can be found in the
            // body as a substring.
            recibido = ex.getRequestURI() + "\n" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        servidor.start();
    }

    @AfterEach
    void detener() {
        // Clearing the proxy settings keeps later tests in the same JVM from sending HTTP through
        // a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        servidor.stop(0);
    }

    @Test
    void enviarDatosSubeLaBaseCompleta() throws Exception {
        Prueba.baseNueva().cerrar();
        // The serial is sent as the key query parameter of the upload URL.
        vista.Principal.opc.setSerial("S123");
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(servidor.getAddress().getPort()));
        FuncionesPSI.uploadFile("base.db");
        assertTrue(recibido.startsWith("http://www.soporte-presupuestos.example/presupuestos/supp/up_data.php?key=S123\n"));
        assertTrue(recibido.contains("filename=\"base.db\""));
        assertTrue(recibido.contains(new String(Files.readAllBytes(Paths.get("base.db")), StandardCharsets.ISO_8859_1)));
    }

    @Test
    void unaRespuestaDistintaDe200EsUnError() {
        // The server has no context for this path, so it answers 404 and doStart must throw.
        HttpFileUploader subida = new HttpFileUploader("http://localhost:" + servidor.getAddress().getPort()
                + "/otra/ruta.php", "noparamshere", "base.db");
        assertThrows(RuntimeException.class, () -> subida.doStart(new ByteArrayInputStream(new byte[]{1, 2, 3})));
    }
}
