/*
 * Presents a list of Presupuesto objects to a Swing table as read-only rows with code, client,
 * date, valid-until date and total. Each getValueAt call fetches the row, looks its client up
 * through Funciones and turns the requested field into display text. Nothing is cached, so every
 * repaint repeats the lookup. Listeners are not stored, so the table is never told when the list
 * changes.
 */
package modelo;

import controlador.Funciones;

import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TMPresupuesto implements TableModel {

    private List<Presupuesto> presupuestos;

    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    public TMPresupuesto(List<Presupuesto> lista) {
        this.presupuestos = lista;
    }

    @Override
    public int getRowCount() {
        return presupuestos.size();
    }

    @Override
    public int getColumnCount() {
        return 5;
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
                titulo = "Válido hasta";
                break;
            case 4:
                titulo = "Total";
                break;
        }

        return titulo;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The code is reported as Integer so the table renders and sorts it as a number; every
        // other column, Total included, is text.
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
        Presupuesto p = presupuestos.get(rowIndex);
        // Looked up for every column, even when only the code is asked for; a codcli of 0 means an
        // unregistered client whose name is kept on the budget itself.
        Cliente cli = Funciones.getClientePorCod(p.getCodcli());
        String valor = null;

        switch (columnIndex) {
            case 0:
                return p.getCod();
            case 1:
                if (p.getCodcli() == 0) {
                    valor = Funciones.capitalize(p.getNombre()) + " (No Registrado)";
                } else {
                    if(cli != null){
                        valor = Funciones.capitalize(cli.getNombre());
                    }else{
                        // A code that no longer matches any client shows this message instead of
                        // failing.
                        valor = Funciones.capitalize("Se ha eliminado el cliente");
                    }
                }
                break;
            case 2:
                try {
                    valor = Funciones.dateAString(p.getFecha());
                } catch (Exception e) {
                    valor = "Error al cargar fecha";
                }
                break;
            case 3:
                try {
                    valor = Funciones.dateAString(p.getValido());
                } catch (Exception e) {
                    valor = "Error al cargar fecha";
                }
                break;
            case 4:
                try {
                    double total = 0;
                    // The total is the sum of importe times cant; items 2 × 150.5 and 1 × 10 give
                    // 311.0, which is then rounded to 2 decimals before formatting.
                    for(Item i:p.getItems()){
                        total += i.getImporte()*i.getCant();
                    }
                    valor = "$" + Funciones.douToStr(Funciones.formatearDecimales(total, 2));
                } catch (Exception e) {
                    // A failure here becomes cell text rather than an exception, so the rest of
                    // the table still draws; the message is also printed.
                    valor = "Error en el listado de items";
                    System.out.println(e.getMessage());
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
