/*
 * Checks the table models for the presupuesto and remito lists. The name column covers three
 * cases: a walk-in customer, a registered client looked up by code, and a code whose client no
 * longer exists. The amount column shows the sum of the items formatted in pesos.
 */
package modelo;

import static controlador.Prueba.comprobante;
import static controlador.Prueba.item;
import static org.junit.jupiter.api.Assertions.*;

import controlador.Conector;
import controlador.Prueba;

import java.util.List;

import org.junit.jupiter.api.Test;

class TablasTest {

    @Test
    void listadoDePresupuestosYRemitos() {
        Conector con = Prueba.baseNueva();
        Cliente c = new Cliente();
        c.setNombre("juan perez");
        // The first client in the empty table gets code 1, which the registered presupuesto points
        // to.
        con.guardarCliente(c);
        // The connection is closed before the models are built, so this test's Conector plays no
        // part in them.
        con.cerrar();
        Presupuesto noRegistrado = comprobante(new Presupuesto(), item("silla", 2, 150.5), item("mesa", 1, 10));
        Presupuesto registrado = comprobante(new Presupuesto());
        registrado.setCodcli(1);
        Presupuesto clienteBorrado = comprobante(new Presupuesto());
        clienteBorrado.setCodcli(9);

        TMPresupuesto tp = new TMPresupuesto(List.of(noRegistrado, registrado, clienteBorrado));
        assertEquals(5, tp.getColumnCount());
        assertEquals("Ana Gomez (No Registrado)", tp.getValueAt(0, 1));
        assertEquals("10/03/2026", tp.getValueAt(0, 2));
        assertEquals("25/03/2026", tp.getValueAt(0, 3));
        // Total is 2*150.5 + 1*10 = 311, shown with a peso sign and a comma decimal.
        assertEquals("$311,00", tp.getValueAt(0, 4));
        assertEquals("Juan Perez", tp.getValueAt(1, 1));
        assertEquals("$0,00", tp.getValueAt(1, 4));
        // Code 9 matches no client, so the name column shows this notice instead.
        assertEquals("Se Ha Eliminado El Cliente", tp.getValueAt(2, 1));

        Remito r = comprobante(new Remito(), item("caja", 3, 20), item("flete", 1, 5));
        r.setCod(4);
        TMRemito tr = new TMRemito(List.of(r));
        assertEquals(4, tr.getValueAt(0, 0));
        assertEquals("Ana Gomez (No Registrado)", tr.getValueAt(0, 1));
        // The remito total is 3*20 + 1*5 = 65; column 0 holds the code as set.
        assertEquals("$65,00", tr.getValueAt(0, 3));
    }
}
