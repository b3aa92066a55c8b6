/*
 * Stand-in for the licence server that workers.WorkerLicencia asks (GET
 * /licencias/validate_key.php). It always refuses: every key gets one licence object whose
 * estado is not "ACTIVA". Other paths answer 404. The program reaches it as its HTTP proxy:
 *   java stubs/LicenciaStub.java 8081
 *   java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8081 -jar ../target/presupuestos.jar
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenciaStub {

    public static void main(String[] args) throws Exception {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.createContext("/", ex -> {
            byte[] respuesta = new byte[0];
            int codigo = 404;
            if (ex.getRequestURI().getPath().equals("/licencias/validate_key.php")) {
                codigo = 200;
                respuesta = "[{\"estado\":\"INVALIDA\",\"mensaje\":\"La clave de licencia no es válida.\"}]"
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + codigo);
            ex.sendResponseHeaders(codigo, respuesta.length == 0 ? -1 : respuesta.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(respuesta);
            }
        });
        servidor.start();
        System.out.println("Servidor de licencias (stand-in) en localhost:" + puerto);
    }
}
