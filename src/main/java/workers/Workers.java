package workers;

public class Workers {
    
    public static void workerLicencia(){
        //Worker que verifica la licencia contra el servidor de licencias
        WorkerLicencia worker = new WorkerLicencia(); 
        worker.execute();
    }
    
    
    
}
