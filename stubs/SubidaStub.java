/*
 * Replacement for the upload server that controlador.FuncionesPSI / HttpFileUploader post to
 * (POST /presupuestos/supp/up_data.php?key=..., multipart/form-data). It stores the bytes of the
 * part that carries a filename in a folder of its own (default stubs/recibidos) under that file
 * name and answers 200; any other path answers 404. The program reaches it as its HTTP proxy:
 *   java stubs/SubidaStub.java 8082 stubs/recibidos
 *   java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8082 -jar ../target/presupuestos.jar
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

public class SubidaStub {

    public static void main(String[] args) throws Exception {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        Path carpeta = Paths.get(args.length > 1 ? args[1] : "stubs/recibidos");
        Files.createDirectories(carpeta);
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.createContext("/", ex -> {
            int codigo = 404;
            if (ex.getRequestMethod().equals("POST")
                    && ex.getRequestURI().getPath().equals("/presupuestos/supp/up_data.php")) {
                codigo = guardar(ex, carpeta) ? 200 : 400;
            }
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + codigo);
            ex.sendResponseHeaders(codigo, -1);
            ex.close();
        });
        servidor.start();
        System.out.println("Servidor de subida (stand-in) en localhost:" + puerto + ", guarda en " + carpeta.toAbsolutePath());
    }

    //busca la parte con filename y guarda sus bytes; false si el cuerpo no la trae
    static boolean guardar(HttpExchange ex, Path carpeta) throws IOException {
        String tipo = ex.getRequestHeaders().getFirst("Content-Type");
        if (tipo == null || !tipo.contains("boundary=")) {
            return false;
        }
        byte[] cuerpo = ex.getRequestBody().readAllBytes();
        String texto = new String(cuerpo, StandardCharsets.ISO_8859_1); //un byte por caracter
        String limite = "--" + tipo.substring(tipo.indexOf("boundary=") + 9).replace("\"", "");
        for (int i = texto.indexOf(limite); i >= 0; ) {
            int finCabecera = texto.indexOf("\r\n\r\n", i);
            int siguiente = texto.indexOf("\r\n" + limite, finCabecera + 4);
            if (finCabecera < 0 || siguiente < 0) {
                return false;
            }
            String cabecera = texto.substring(i, finCabecera);
            int f = cabecera.indexOf("filename=\"");
            if (f >= 0) {
                String nombre = cabecera.substring(f + 10, cabecera.indexOf('"', f + 10));
                Path destino = carpeta.resolve(Paths.get(nombre).getFileName().toString());
                Files.write(destino, Arrays.copyOfRange(cuerpo, finCabecera + 4, siguiente));
                return true;
            }
            i = siguiente + 2;
        }
        return false;
    }
}
