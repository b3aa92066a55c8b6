/*
 * Checks Conector against a fresh copy of the shipped database, which Prueba restores before each
 * test. The tests cover the startup migration and then the save, read, update and delete cycle for
 * clients, products, presupuestos and remitos. They also cover stored options, moving the next
 * document number, and wiping the tables. Each test first assigns con, so the @AfterEach method
 * always has a connection to close.
 */
package controlador;

import static controlador.Prueba.comprobante;
import static controlador.Prueba.item;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.HeadlessException;
import java.util.List;

import modelo.Cliente;
import modelo.Item;
import modelo.Opciones;
import modelo.Presupuesto;
import modelo.Producto;
import modelo.Remito;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConectorTest {

    /**
     * Set at the start of each test and closed after it; it is never shared between tests.
     */
    Conector con;

    @AfterEach
    void cerrar() {
        con.cerrar();
    }

    @Test
    void elPrimerInicioAgregaLasColumnasNuevasYConservaLasOpciones() {
        con = Prueba.baseOriginal();
        // The shipped base lacks the new column, so this check proves the migration below actually
        // runs.
        assertFalse(con.existeColumnaOcultarDecimales());
        // Same order Prueba.baseNueva uses: drop the temp table first, then add the new columns.
        con.dropTempTable();
        con.crearColumnas105();
        assertTrue(con.existeColumnaOcultarDecimales());
        Opciones o = con.getOpciones();
        // The shipped options must survive the migration; only the new columns read back with
        // their starting values (1, 0 and 1).
        assertEquals("mi empresa", o.getEmpresa());
        assertEquals("calle 123", o.getDireccion());
        assertEquals("full", o.getTamanio());
        assertEquals("si", o.getMostrarLeyenda());
        assertFalse(o.isOcultarCodigo());
        assertEquals(1, o.getOcultarDecimales());
        assertEquals(0, o.getOcultarDesarrollador());
        assertEquals(1, o.getModeloComprobante());
    }

    @Test
    void clientes() {
        con = Prueba.baseNueva();
        Cliente c = new Cliente();
        c.setNombre("Juan Perez");
        c.setDireccion("Rivadavia 200");
        c.setTelefono("4444-5555");
        con.guardarCliente(c);
        // The shipped base has no clients, so index 0 is the one just saved.
        c = con.getClientes().get(0);
        // Text fields come back in lowercase, and the date added is today's date as formatted by
        // Funciones.
        assertEquals("juan perez", c.getNombre());
        assertEquals("rivadavia 200", c.getDireccion());
        assertEquals(Funciones.devolverFechaActualStr(), c.getFechaAlta());
        c.setLocalidad("Quilmes");
        con.actualizarCliente(c);
        assertEquals("quilmes", con.getClientePorCod(c.getCod()).getLocalidad());
        con.eliminarClientePorCod(c.getCod());
        assertTrue(con.getClientes().isEmpty());
    }

    @Test
    void productos() {
        con = Prueba.baseNueva();
        Producto p = new Producto();
        p.setDescripcion("Silla Plegable");
        p.setValor1(1250.456);
        con.guardarProducto(p);
        p = con.getProductos().get(0);
        assertEquals("silla plegable", p.getDescripcion());
        // Prices are kept to two decimals: 1250.456 reads back as 1250.46.
        assertEquals(1250.46, p.getValor1());
        p.setValor2(900);
        con.actualizarProducto(p);
        assertEquals(900, con.getProductoPorCod(p.getCod()).getValor2());
        con.eliminarProductoPorCod(p.getCod());
        assertTrue(con.getProductos().isEmpty());
    }

    @Test
    void presupuestos() {
        con = Prueba.baseNueva();
        // Two items make the total 2*150.5 + 1.5*10 = 316, which assertDatos compares against the
        // stored copy.
        Presupuesto p = comprobante(new Presupuesto(), item("[A1] silla", 2, 150.5), item("mesa", 1.5, 10));
        p.setLugarEvento("salon norte");
        con.guardarPresupuesto(p);
        Presupuesto leido = con.getPresupuestos().get(0);
        assertDatos(p, leido);
        assertEquals("salon norte", leido.getLugarEvento());
        assertEquals("01/04/2026", Funciones.dateAString(leido.getFechaEvento()));
        // The list from comprobante is a mutable ArrayList, so an item can be added before the
        // update.
        leido.getItems().add(item("mantel", 3, 1));
        con.actualizarPresupuesto(leido);
        assertEquals(3, con.getPresupuestoPorCod(leido.getCod()).getItems().size());
        con.eliminarPresupuestoPorCod(leido.getCod());
        assertTrue(con.getPresupuestos().isEmpty());
    }

    @Test
    void remitos() {
        con = Prueba.baseNueva();
        Remito r = comprobante(new Remito(), item("caja", 3, 20), item("flete", 1, 5));
        con.guardarRemito(r);
        Remito leido = con.getRemitos().get(0);
        assertDatos(r, leido);
        leido.setObs("sin cargo");
        con.actualizarRemito(leido);
        // The observation is written in lowercase but comes back with only its first letter
        // uppercased.
        assertEquals("Sin cargo", con.getRemitoPorCod(leido.getCod()).getObs());
        con.eliminarRemitoPorCod(leido.getCod());
        assertTrue(con.getRemitos().isEmpty());
    }

    /**
     * Also takes Remito, since comprobante's bound shows Remito is a Presupuesto. The code must be
     * 1 because each test starts with empty document tables.
     */
    private static void assertDatos(Presupuesto esperado, Presupuesto leido) {
        assertEquals(1, leido.getCod());
        assertEquals("10/03/2026", Funciones.dateAString(leido.getFecha()));
        assertEquals(esperado.getNombre(), leido.getNombre());
        assertEquals(esperado.getTelefono(), leido.getTelefono());
        assertEquals(esperado.getObs(), leido.getObs());
        List<Item> items = leido.getItems();
        assertEquals(esperado.getItems().size(), items.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(esperado.getItems().get(i).getDetalle(), items.get(i).getDetalle());
            assertEquals(esperado.getItems().get(i).getCant(), items.get(i).getCant());
            assertEquals(esperado.getItems().get(i).getImporte(), items.get(i).getImporte());
        }
        assertEquals(esperado.getTotalItems(), leido.getTotalItems());
    }

    @Test
    void opcionesYProximosNumeros() {
        con = Prueba.baseNueva();
        Opciones o = con.getOpciones();
        o.setEmpresa("eventos sur");
        o.setTamanio("half");
        o.setOcultarCodigo(true);
        o.setOcultarImportesRemito(1);
        o.setModeloComprobante(2);
        o.setRed1("@eventossur");
        con.guardarOpciones(o);
        Opciones leidas = con.getOpciones();
        assertEquals("eventos sur", leidas.getEmpresa());
        assertEquals("half", leidas.getTamanio());
        assertTrue(leidas.isOcultarCodigo());
        assertEquals(1, leidas.getOcultarImportesRemito());
        assertEquals(2, leidas.getModeloComprobante());
        assertEquals("@eventossur", leidas.getRed1());

        con.guardarPresupuesto(comprobante(new Presupuesto()));
        con.guardarRemito(comprobante(new Remito()));
        // After the first document of each kind (code 1), the counters move so the next saved
        // codes are start + 1: 101 and 41.
        con.setStartPresupuestos(100);
        con.setStartRemitos(40);
        con.guardarPresupuesto(comprobante(new Presupuesto()));
        con.guardarRemito(comprobante(new Remito()));
        assertEquals(101, con.getPresupuestos().get(1).getCod());
        assertEquals(41, con.getRemitos().get(1).getCod());
    }

    @Test
    void borrarTodoVaciaLasTablasYReiniciaLaNumeracion() {
        con = Prueba.baseNueva();
        Cliente c = new Cliente();
        c.setNombre("x");
        con.guardarCliente(c);
        Producto p = new Producto();
        p.setDescripcion("x");
        con.guardarProducto(p);
        con.guardarPresupuesto(comprobante(new Presupuesto()));
        con.guardarRemito(comprobante(new Remito()));
        //cada borrado termina con su aviso de exito, que sin pantalla lanza HeadlessException
        assertThrows(HeadlessException.class, con::borrarClientes);
        assertThrows(HeadlessException.class, con::borrarProductos);
        assertThrows(HeadlessException.class, con::borrarPresupuestos);
        assertThrows(HeadlessException.class, con::borrarRemitos);
        assertTrue(con.getClientes().isEmpty());
        assertTrue(con.getProductos().isEmpty());
        assertTrue(con.getPresupuestos().isEmpty());
        assertTrue(con.getRemitos().isEmpty());
        con.guardarPresupuesto(comprobante(new Presupuesto()));
        // Wiping the table also restarts numbering, so the first new presupuesto gets code 1
        // again.
        assertEquals(1, con.getPresupuestos().get(0).getCod());
    }
}
