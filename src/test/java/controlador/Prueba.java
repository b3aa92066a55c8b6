package controlador;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import modelo.Item;
import modelo.Presupuesto;

import vista.Principal;

/**
 * Los tests corren en target/prueba, que pom.xml llena con una copia de app/ en cada build. Al
 * cargarse esta clase base.db es todavia la que se entrega: se guarda como original.db y cada test
 * empieza con una copia nueva de ella.
 */
public class Prueba {

    private static final Path BASE = Paths.get("base.db");
    private static final Path ORIGINAL = copiar(BASE, Paths.get("original.db"));

    private static Path copiar(Path desde, Path hacia) {
        try {
            return Files.copy(desde, hacia, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    //base.db sin actualizar, como se entrega
    public static Conector baseOriginal() {
        copiar(ORIGINAL, BASE);
        Conector con = new Conector();
        con.conectar();
        return con;
    }

    //base.db actualizada como lo hace Main al iniciar, con sus opciones en Principal.opc
    public static Conector baseNueva() {
        Conector con = baseOriginal();
        if (!con.existeColumnaOcultarDecimales()) {
            con.dropTempTable();
            con.crearColumnas105();
        }
        Principal.opc = con.getOpciones();
        return con;
    }

    public static Item item(String detalle, double cant, double importe) {
        Item i = new Item();
        i.setDetalle(detalle);
        i.setCant(cant);
        i.setImporte(importe);
        return i;
    }

    //comprobante de un cliente no registrado con los items dados
    public static <T extends Presupuesto> T comprobante(T p, Item... items) {
        p.setFecha(Funciones.stringADate("10/03/2026"));
        p.setValido(Funciones.stringADate("25/03/2026"));
        p.setFechaEvento(Funciones.stringADate("01/04/2026"));
        p.setNombre("ana gomez");
        p.setDireccion("san martin 10");
        p.setEcalles("belgrano y mitre");
        p.setLocalidad("moron");
        p.setTelefono("4444-1234");
        p.setObs("entregar por la tarde");
        p.setItems(new ArrayList<>(List.of(items)));
        return p;
    }
}
