/*
 * Uploads the local database file in a background thread and tells the user through a dialog
 * whether it worked. The caller hands in a progress bar via setProgreso, which process then
 * updates from published values; doInBackground returns 100.0 after either outcome.
 */
package workers;

import controlador.FuncionesPSI;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

public class WorkerEnviarData extends SwingWorker<Double,Integer> {

    private JProgressBar progreso;

    @Override
    protected Double doInBackground() throws Exception {
        try {    
            // Upload exceptions are caught below, so a failure is reported by the error dialog
            // rather than through get().
            FuncionesPSI.uploadFile("base.db");            
            JOptionPane.showMessageDialog(null,"Se ha enviado la información para la revisión",               
                    "OK",JOptionPane.INFORMATION_MESSAGE);            
        }catch (Exception e) {
            JOptionPane.showMessageDialog(null,"Se ha producido un error al enviar la información para la revisión",               
                    "ERROR",JOptionPane.ERROR_MESSAGE);
        }
        return 100.0;
    }

    @Override
    protected void process(List<Integer> chunks) {
        // Only the first value of each published batch is shown; later values in the same batch
        // are dropped.
        progreso.setValue(chunks.get(0));
    }
    
    //me traigo la barra de progreso ubicada en la clase que llama este worker
    public void setProgreso(JProgressBar prog){
        this.progreso=prog;
    }
    
    
    
    
}
