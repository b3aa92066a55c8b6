/*
 * Fills each Jasper template with the presupuesto and remito data sources and checks the printed
 * text. The data sources read the static Principal.opc and Principal.activado on every field
 * request. That is why preparar resets both from a fresh base before each test, and why the last
 * test can change options between reads without moving the cursor.
 */
package reportes;

import static controlador.Prueba.comprobante;
import static controlador.Prueba.item;
import static org.junit.jupiter.api.Assertions.*;

import controlador.Prueba;

import modelo.Presupuesto;
import modelo.Remito;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vista.Principal;

//ReportePDF carga, compila y llena estas plantillas y muestra el resultado en un visor: aqui se
//llenan igual y se lee el texto impreso en lugar de abrir el visor
class ReportesTest {

    /**
     * Both are rebuilt before each test, because the last test changes the presupuesto's event
     * place.
     */
    Presupuesto presupuesto;
    Remito remito;

    @BeforeEach
    void preparar() {
        Prueba.baseNueva().cerrar();
        // With activation on, fields print real values instead of the demo placeholders shown at
        // the end.
        Principal.activado = true;
        presupuesto = comprobante(new Presupuesto(), item("[A1] silla", 2, 150.5), item("mesa", 1, 10));
        presupuesto.setCod(7);
        presupuesto.setLugarEvento("salon norte");
        remito = comprobante(new Remito(), item("caja", 3, 20), item("flete", 1, 5));
        remito.setCod(3);
    }

    static JasperPrint llenar(String plantilla, JRDataSource ds) throws Exception {
        // The template is loaded by file name from the working directory and filled with no report
        // parameters.
        return JasperFillManager.fillReport(JasperCompileManager.compileReport(JRXmlLoader.load(plantilla)), null, ds);
    }

    static String texto(JasperPrint jp) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage pagina : jp.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                // Only text elements carry printed content; lines, images and frames are skipped.
                if (e instanceof JRPrintText) sb.append(((JRPrintText) e).getFullText()).append('\n');
            }
        }
        return sb.toString();
    }

    @Test
    void presupuestoEnCadaPlantilla() throws Exception {
        for (String plantilla : new String[]{"reporteReciboHalfA4", "reporteReciboHalfA4_mod2", "reporteReciboFullA4", "reporteReciboFullA4_mod2"}) {
            PresupuestoDS ds = new PresupuestoDS();
            ds.setPresupuesto(presupuesto);
            JasperPrint jp = llenar(plantilla + ".jrxml", ds);
            String t = texto(jp);
            // Code 7 prints as "0001-" plus eight padded digits. The company name comes from the
            // shipped options, in uppercase. $301,00 is 2*150.5, and $311,00 is the total.
            for (String esperado : new String[]{"PRESUPUESTO", "0001-00000007", "MI EMPRESA", "Ana Gomez", "San Martin 10",
                "10/03/2026", "25/03/2026", "[A1] SILLA", "MESA", "$150,50", "$301,00", "$311,00", "salon norte", "01/04/2026",
                "Observaciones: Entregar por la tarde"}) {
                assertTrue(t.contains(esperado), plantilla + " sin " + esperado + ":\n" + t);
            }
            // Page height is in points: half-A4 templates are 421 tall, full-A4 ones 842.
            assertEquals(plantilla.contains("Half") ? 421 : 842, jp.getPageHeight(), plantilla);
        }
    }

    @Test
    void remitoEnCadaPlantilla() throws Exception {
        for (String plantilla : new String[]{"reporteReciboHalfA4", "reporteReciboHalfA4_mod2", "reporteReciboFullA4", "reporteReciboFullA4_mod2"}) {
            for (int ocultarImportes = 0; ocultarImportes < 2; ocultarImportes++) {
                Principal.opc.setOcultarImportesRemito(ocultarImportes);
                RemitoDS ds = new RemitoDS();
                ds.setRemito(remito);
                // Hiding amounts switches to the "_sinimportes" variant of the template as well as
                // changing the option.
                String archivo = plantilla + (ocultarImportes == 1 ? "_sinimportes" : "") + ".jrxml";
                String t = texto(llenar(archivo, ds));
                assertTrue(t.contains("REMITO") && t.contains("0001-00000003") && t.contains("Ana Gomez")
                        && t.contains("CAJA") && t.contains("FLETE"), archivo + ":\n" + t);
                // The 3*20 + 5 = 65 total must appear exactly when amounts are not hidden.
                assertEquals(ocultarImportes == 0, t.contains("$65,00"), archivo + ":\n" + t);
            }
        }
    }

    /**
     * A design field with only its name set is enough for these data sources, which pick the value
     * by name.
     */
    static Object campo(JRDataSource ds, String nombre) throws Exception {
        JRDesignField f = new JRDesignField();
        f.setName(nombre);
        return ds.getFieldValue(f);
    }

    @Test
    void opcionesQueCambianLoImpreso() throws Exception {
        PresupuestoDS p = new PresupuestoDS();
        p.setPresupuesto(presupuesto);
        // Moves to the first item (2 x "[A1] silla"); later reads stay on it until the next call
        // to next().
        p.next();
        assertEquals("2", campo(p, "cantidad"));
        assertEquals("[A1] SILLA", campo(p, "descripcion"));
        assertEquals("DOCUMENTO NO VÁLIDO COMO FACTURA", campo(p, "leyenda1"));
        assertEquals("salon norte", campo(p, "lugarevento"));
        Principal.opc.setOcultarCodigo(true);
        // The shipped base has ocultarDecimales at 1, which prints "2"; setting it to 0 makes the
        // same quantity print as "2.0".
        Principal.opc.setOcultarDecimales(0);
        Principal.opc.setLeyenda("gracias por su compra");
        // With ocultarCodigo set, the bracketed code and its space are removed from the
        // description.
        assertEquals("SILLA", campo(p, "descripcion"));
        assertEquals("2.0", campo(p, "cantidad"));
        assertEquals("GRACIAS POR SU COMPRA", campo(p, "leyenda1"));
        p.next();
        assertEquals("MESA", campo(p, "descripcion"));
        Principal.opc.setMostrarLeyenda("no");
        assertEquals("", campo(p, "leyenda1"));
        Principal.activado = false;
        // With activation off, quantity and description show demo text instead of the item data.
        assertEquals("DEMO", campo(p, "cantidad"));
        assertTrue(((String) campo(p, "descripcion")).startsWith("DEMO - DEMO"));
        presupuesto.setLugarEvento("");
        // An empty event place blanks both the event date and its label.
        assertEquals("", campo(p, "fechaevento"));
        assertEquals("", campo(p, "fechaeventolabel"));

        RemitoDS r = new RemitoDS();
        r.setRemito(remito);
        r.next();
        // The first remito item is 3 * 20 = 60.
        assertEquals("$60,00", campo(r, "importe"));
        Principal.opc.setOcultarImportesRemito(1);
        assertEquals("-", campo(r, "importe"));
        assertEquals("-", campo(r, "total"));
        assertEquals("REMITO", campo(r, "tipo"));
        Principal.opc.setTitPers("entrega");
        // "type" takes the custom title in uppercase, while "tipo" above stays "REMITO".
        assertEquals("ENTREGA", campo(r, "type"));
    }
}
