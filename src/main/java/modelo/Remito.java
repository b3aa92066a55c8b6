/*
 * A delivery note as stored in table remitos, which has the same layout as presupuestos. It has
 * every field of a Presupuesto; its valido date is not used, Conector stores fecha in its place.
 */
package modelo;

public class Remito extends Presupuesto {

}
