/*
 * Gives Remito objects the same read-only table view that TMPresupuesto gives budgets, with four
 * columns: code, client, date and total. getValueAt looks the client up through Funciones on every
 * call and turns fields into display text. No listeners are kept, so the table is not told of
 * changes to the list.
 */
package modelo;

import controlador.Funciones;

import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TMRemito implements TableModel {

    private List<Remito> remitos;

    public TMRemito(List<Remito> lista) {
        this.remitos = lista;
    }

    @Override
    public int getRowCount() {
        return remitos.size();
    }

    @Override
    public int getColumnCount() {
        // Must match the four cases in getColumnName and getValueAt; a higher count would add
        // columns with no title and no value.
        return 4;
    }

    @Override
    public String getColumnName(int columnIndex) {
        String titulo = null;

        switch (columnIndex) {
            case 0:
                titulo = "Cod.";
                break;
            case 1:
                titulo = "Cliente";
                break;
            case 2:
                titulo = "Fecha";
                break;
            case 3:
                titulo = "Total";
                break;
        }

        return titulo;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return Integer.class;
        } else {
            return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Remito r = remitos.get(rowIndex);
        Cliente cli = Funciones.getClientePorCod(r.getCodcli());
        String valor = null;

        switch (columnIndex) {
            case 0:
                return r.getCod();
            case 1:
                // A codcli of 0 marks an unregistered client, so the name stored on the remito is
                // shown; a code with no matching client gets a message instead.
                if (r.getCodcli() == 0) {
                    valor = Funciones.capitalize(r.getNombre()) + " (No Registrado)";
                } else {
                    if(cli != null){
                        valor = Funciones.capitalize(cli.getNombre());
                    }else{
                        valor = Funciones.capitalize("Se ha eliminado el cliente");
                    }
                }
                break;
            case 2:
                try {
                    valor = Funciones.dateAString(r.getFecha());
                } catch (Exception e) {
                    valor = "Error al cargar fecha";
                }
                break;
            case 3:
                try {
                    double total = 0;
                    // Sum of importe times cant: 3 × 20 plus 1 × 5 gives 65.0, which is rounded to
                    // 2 decimals and prefixed with $.
                    for(Item i:r.getItems()){
                        total += i.getImporte()*i.getCant();
                    }
                    valor = "$" + Funciones.douToStr(Funciones.formatearDecimales(total, 2));
                } catch (Exception e) {
                    // Unlike TMPresupuesto, the error is not printed, only shown in the cell.
                    valor = "Error en listado de items";
                }
                break;
        }
        return valor;
    }

    @Override
    public void setValueAt(Object o, int rowIndex, int columnIndex) {

    }

    @Override
    public void addTableModelListener(TableModelListener tl) {

    }

    @Override
    public void removeTableModelListener(TableModelListener tl) {

    }

}
