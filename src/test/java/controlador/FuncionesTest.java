/*
 * Checks the pure helpers in Funciones. These cover text casing, dd/MM/yyyy date parsing, amount
 * formatting with a comma decimal, receipt-number padding, and round-tripping item lists through
 * their single text column. The last test checks that license-key validation rejects the sample
 * serials.
 */
package controlador;

import static controlador.Prueba.item;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import modelo.Item;

import org.junit.jupiter.api.Test;

class FuncionesTest {

    @Test
    void textos() {
        // capitalize uppercases the first letter of every word and turns null into an empty
        // string.
        assertEquals("Juan Perez De La Torre", Funciones.capitalize("juan perez de la torre"));
        assertEquals("", Funciones.capitalize(null));
        // pMayus uppercases only the first letter of the whole text.
        assertEquals("Entregar hoy y mañana", Funciones.pMayus("entregar hoy y mañana"));
        assertEquals("", Funciones.pMayus(""));
    }

    @Test
    void fechas() {
        assertEquals("05/01/2026", Funciones.dateAString(Funciones.stringADate("05/01/2026")));
        // Any format other than dd/MM/yyyy yields null, not an exception.
        assertNull(Funciones.stringADate("2026-01-05"));
        assertNull(Funciones.stringADate(null));
    }

    @Test
    void importesYNumeros() {
        // douToStr always shows two decimals with a comma and no thousands separator; the report
        // variant groups thousands with dots.
        assertEquals("1234,50", Funciones.douToStr(1234.5));
        assertEquals("1.234.567,05", Funciones.douToStrReportes(1234567.05));
        assertEquals(2.35, Funciones.formatearDecimales(2.345, 2));
        assertEquals(0.667, Funciones.formatearDecimales(2.0 / 3, 3));
        // Only an all-zero fraction is dropped: "5.0" becomes "5", while "2.05" stays unchanged.
        assertEquals("5", Funciones.removerDecimalesSiSonCero("5.0"));
        assertEquals("2.5", Funciones.removerDecimalesSiSonCero("2.5"));
        assertEquals("2.05", Funciones.removerDecimalesSiSonCero("2.05"));
        // Receipt numbers are left-padded with zeros to eight digits; eight digits pass through
        // unchanged.
        assertEquals("00000057", Funciones.formatearNumRecibo("57"));
        assertEquals("12345678", Funciones.formatearNumRecibo("12345678"));
    }

    @Test
    void losItemsVuelvenIgualesDeSuColumnaDeTexto() {
        // The detail contains quotes and a comma to prove the serialized form escapes them.
        List<Item> items = Funciones.stringToItems(Funciones.itemsToString(
                List.of(item("[A1] silla \"plegable\", roja", 2.5, 150.25), item("flete", 1, 0))));
        assertEquals(2, items.size());
        assertEquals("[A1] silla \"plegable\", roja", items.get(0).getDetalle());
        assertEquals(2.5, items.get(0).getCant());
        assertEquals(150.25, items.get(0).getImporte());
        // The line total is cant times importe: 2.5 * 150.25 = 375.625.
        assertEquals(375.625, items.get(0).getImporteTotal());
        assertTrue(Funciones.stringToItems("").isEmpty());
    }

    @Test
    void ningunSerialActivaLaLicencia() {
        assertFalse(Funciones.keyPresupuestos(""));
        assertFalse(Funciones.keyPresupuestos("ABCD-1234-EFGH-5678"));
    }
}
