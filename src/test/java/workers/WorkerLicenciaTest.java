/*
 * Runs the licence worker's background task with no licence server set up by the test, and expects
 * it to clear Principal.activado, which the test sets to true first.
 */
package workers;

import static org.junit.jupiter.api.Assertions.*;

import controlador.Prueba;

import org.junit.jupiter.api.Test;

import vista.Principal;

class WorkerLicenciaTest {

    @Test
    void sinServidorDeLicenciasElProgramaQuedaEnModoDemo() throws Exception {
        Prueba.baseNueva().cerrar();
        Principal.activado = true;
        new WorkerLicencia().doInBackground();
        assertFalse(Principal.activado);
    }
}
