/*
 * Backs a spreadsheet-like grid whose cell contents are solved as constraints by an external Ciao
 * Prolog program. A user edit goes through setValueAt, which stores the content and fires an
 * update. TablaListener turns that update into a name such as "B3" and adds the cell to, or
 * removes it from, tablaHash. grabarEscenario then parses every entry into escenario.pl,
 * resolverEscenario compiles and runs that file into salida.txt, and pintaSoluciones writes the
 * results back into the grid. The grid (data) and tablaHash share the same Celda objects, and
 * salvarEscenario and pintaEscenarios save and reload the non-empty cells as alternating name and
 * content lines.
 */
package interfaz;

import analyzer.CellParser;
import analyzer.ParseException;

import ast.CellContent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import visitor.Visitador;

public class MyTableModel extends AbstractTableModel {
    /**
     * Index 0 is never assigned by crearCabeceras, so the row-label column has a null header.
     */
    private String[] columnNames = new String[0];
    /**
     * Indexed [row][column]; column 0 holds the row numbers, and user cells start at column 1.
     */
    private Celda[][] data = null;
    /**
     * Maps cell names such as "A0" to the Celda objects in data, but only for cells whose content
     * is non-empty; it is the only source grabarEscenario and salvarEscenario read.
     */
    private Hashtable tablaHash;
	/**
	 * Set by TablaListener to the 1-based row of the latest update event, while columnaModificada
	 * keeps the 0-based column, which already counts from 1 for user cells.
	 */
	private int filaModificada;
	private int columnaModificada;
	private int numFilas;
	private int numColumnas;

	/**
	 * Builds bijective base-26 letter names starting at column 1: column 1 is "A", 26 is "Z", 27
	 * is "AA" and 28 is "AB", which matches the letter-to-column arithmetic in pintaSoluciones.
	 */
	private void crearCabeceras() {
		columnNames = new String[numColumnas];
		int j = 0, z = 0;
		for (int i = 1; i<numColumnas; i++) {
		    columnNames[i] = "";
		    if (++j <= 26) {
		        if (z > 0)
		           columnNames[i] += (char)(64 + z)+"";
		        columnNames[i] += (char)(64 + j)+"";
		    } else {
		        // Reaching 27 wraps j back to 1 and raises the prefix letter, so column 27 becomes
		        // "AA"; later columns in the same block take the z>0 branch above.
		        j = 1;
		        z++;
		        columnNames[i] = (char)(64 + z)+""+(char)(64+j);
		    }
		}
	}
	
	/**
	 * Row labels are 0-based, which is why cell names such as "A0" exist and pintaSoluciones uses
	 * the parsed number directly as the row index.
	 */
	private void crearCeldas() {
		data = new Celda[numFilas][numColumnas];
		for (int i = 0; i<numFilas; i++) {
			for (int j = 0; j<numColumnas; j++) {
  		       data[i][j] = new Celda(i,j);
			   data[i][j].setColumna(j);
			   data[i][j].setFila(i);
			 }
		}

		for (int i = 0; i<numFilas; i++) {
		   	data[i][0].setValorMostradoCelda(i+"");
		}
	}
	
    /**
     * The listener is registered before tablaHash exists; this holds only because creating headers
     * and cells fires no events.
     */
    public MyTableModel(int numColumnas, int numFilas) {
		this.numFilas = numFilas;
		this.numColumnas = numColumnas;
		crearCabeceras();
		crearCeldas();
	    addTableModelListener(new TablaListener());
        tablaHash = new Hashtable();
    }

    /**
     * Column 0 is skipped to keep the row labels, and each fired update reaches TablaListener,
     * which removes the now-empty cell from tablaHash.
     */
    public void cleanDataModel() {
		for (int i=0; i<numFilas; i++) {
			for (int j=1; j<numColumnas; j++) {
				data[i][j].setContenidoCelda("");
				data[i][j].setValorMostradoCelda("");
                fireTableCellUpdated(i, j);
			}
		}
    }
    
    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return data.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row][col].getValorMostradoCelda();
    }

	// Otro nombre para getValueAt. Por legibilidad
    public String getValorMostradoCeldaAt(int row, int col) { 
        return data[row][col].getValorMostradoCelda();
    } 

	// Devuelve el contenido de la celda (que es una expresión de Cell)
    public String getContenidoCeldaAt(int row, int col) { 
        return data[row][col].getContenidoCelda();
    } 

    public Celda getCelda(int row, int col) { 
        return data[row][col].getCelda();
    } 

	// Establece el contenido de una celda (que debe ser una expresión de Cell)
    void setCelda(Celda celda, int row, int col) {
        data[row][col].setCelda(celda);
    }

	// Devuelve el TIPO del valor mostrado por una celda. P.ej: (String) 
    public Class getColumnClass(int c) {
        if( c != 0 ) return getValorMostradoCeldaAt(0, c).getClass();
        else return JButton.class;
    }

    /**
     * Only the row-label column is read-only.
     */
    public boolean isCellEditable(int row, int col) {
        if (col < 1)	return false;
        else			return true;
    }

    /**
     * value must be non-null, because value.equals("") is called on it.
     */
    public void setValueAt(Object value, int row, int col) {
			String oldContent = data[row][col].getContenidoCelda();					
			data[row][col].setContenidoCelda((String) value);
			// An emptied cell is no longer solved, so nothing would repaint its old value.
			if (value.equals(""))
				data[row][col].setValorMostradoCelda("");
			// The update has to fire before grabarEscenario, because TablaListener is what puts
			// the new content into tablaHash for the scenario to read.
			fireTableCellUpdated(row, col);
			if (grabarEscenario())	// Se crea fichero escenario
				resolverEscenario();
			else {
				// Restoring the old content and firing again makes TablaListener put the old
				// content back into tablaHash, or remove the key if the old content was empty.
				data[row][col].setContenidoCelda(oldContent);
				fireTableCellUpdated(row, col);
			}
	    }

	private boolean esNumero(String cadena)	{
		Pattern patron = Pattern.compile("(\\d+)");
		Matcher matcher = patron.matcher(cadena);
		return matcher.matches();
	}

	private boolean esLetra(String cadena)	{
		Pattern patron=Pattern.compile("([A-Za-z]+)");
		Matcher matcher = patron.matcher(cadena);
		return matcher.matches();
    }

	// Devuelve la fila modificada por última vez por el usuario.
	public int getFilaModificada() {
		return filaModificada;
	}

	// Devuelve la columna modificada por última vez por el usuario.
	public int getColumnaModificada() {
		return columnaModificada;
	} 

	// Genera el fichero escenario.pl con las restricciones de todas las celdas no vacías.
	// Devuelve si el escenario se ha grabado sin errores.
	public boolean grabarEscenario() {
        // Returns true only if every cell parsed and the file was written without an exception.
        // escenario.pl is still written even when a cell fails to parse.
        FileWriter fEscenario = null;
        PrintWriter pw = null;
		String nombreCelda = "";
		Set celdasAfectadas = new HashSet();
		List<String> listaResultados = new ArrayList<String>();
		boolean escenarioGrabado = false;
		boolean celdasCorrectas = true;
        Enumeration eKey = tablaHash.keys();

        try {
            fEscenario = new FileWriter("escenario.pl");
            pw = new PrintWriter(fEscenario);

            pw.println(":- module(_, _).");
            pw.println(":- use_package(clpq).");
            pw.println(":- use_module(formateado).");
            pw.println();
            pw.println("main :-");
            pw.println("% Lista de asociación con nombres de celdas y las variables que las representan:");
            // Each cell name serves both as a quoted atom and as a Prolog variable, which works
            // because names start with an uppercase letter. For example, "B3" gives the pair
            // ('B3',B3).
            pw.print("        CVs = [");

            eKey = tablaHash.keys();
            Iterator iterador;
            while (eKey.hasMoreElements()) {
                Object clave = eKey.nextElement();
				Celda celda = (Celda) tablaHash.get(clave);
				String contenidoCelda = celda.getContenidoCelda();
				byte[] b = contenidoCelda.getBytes();
				ByteArrayInputStream contenido = new ByteArrayInputStream(b);
				CellParser parser = new CellParser(contenido);
				try {
					// The parser and visitor turn one cell's content into Prolog text. The visitor
					// also collects the names of the cells it references, so those cells get
					// variables in CVs too.
					CellContent content = parser.celda();
					Visitador visitador = new Visitador();
					String resultado = content.Accept(visitador);
					nombreCelda = clave.toString();
					celdasAfectadas.add(nombreCelda);
					// Las cadenas se unifican; las expresiones numéricas son restricciones clpq
					if (resultado.startsWith("\""))
						listaResultados.add("        " + nombreCelda + " = " + resultado + ",");
					else
						listaResultados.add("        " + nombreCelda + " .=. " + resultado + ",");

					// Referenced cells are added to the same set, so a cell that is both edited
					// and referenced appears only once in CVs.
					iterador = visitador.getCeldasAfectadas().iterator();
					while (iterador.hasNext()) {
						celdasAfectadas.add("" + iterador.next());
					}
				} catch (ParseException ex) {
					JOptionPane.showMessageDialog(null,
						"Error de sintaxis en celda " + clave + ":\n" + ex.getMessage());
					celdasCorrectas = false;
				} catch (Error e) {
					// A parse failure in one cell shows a dialog and marks the whole scenario as
					// failed, but the loop still processes the remaining cells.
					e.printStackTrace();
					JOptionPane.showMessageDialog(null,
						"Error en la celda. Debe ir entre comillas o comenzar por signo igual");
					celdasCorrectas = false;
				}
            }

            // Pares ('Nombre',Variable) de todas las celdas implicadas
            String listaCeldas = "";
            // Neither Hashtable keys nor HashSet iterate in a fixed order, so the order of pairs
            // and constraints in the file can change between runs.
            boolean primero = true;
            iterador = celdasAfectadas.iterator();
            while (iterador.hasNext()) {
				nombreCelda = "" + iterador.next();
				if (primero) {
					listaCeldas += "('" + nombreCelda + "'" + "," + nombreCelda + ")";
					primero = false;
				}
				else
					listaCeldas += "," + "('" + nombreCelda + "'" + "," + nombreCelda + ")";
            }
            // Set only after every cell has been parsed; an I/O exception before this point leaves
            // the result false.
            escenarioGrabado = celdasCorrectas;

            pw.print(listaCeldas);
            pw.println("],");
            iterador = listaResultados.iterator();
            while (iterador.hasNext()) {
				pw.println(iterador.next());
            }
            // The trailing "true" closes the comma-terminated constraint lines. The second main
            // clause below prints "no sol" when the constraints have no solution, and
            // pintaSoluciones checks for exactly that line.
            pw.println("        true,");
            pw.println("        % Si hemos llegado hasta aquí es pq el sistema tenía solución:");
            pw.println("        !,");
            pw.println("        unzip(CVs,Noms,Vars),");
            pw.println("        length(CVs,N),");
            pw.println("        length(DVs,N),");
            pw.println("        dump_constraints(Vars,DVs,Restrs),");
            pw.println("        unificar_con_nombres(CVs,DVs),");
            pw.println("        imprimir_solucion(Noms,DVs,Restrs).");
            pw.println("main :-");
            pw.println("        write('no sol'),");
            pw.println("        nl.");
        } catch (Exception e) {
            e.printStackTrace();
        }
		finally {
            try {         
               if( null != fEscenario )   
                  fEscenario.close();     
            } catch (Exception e2) { 
               e2.printStackTrace();
            }
		}
		return escenarioGrabado;
	}

	// Compila y ejecuta el escenario con ciao prolog, guarda su salida en salida.txt
	// y pinta las soluciones sobre la tabla.
	public void resolverEscenario() {
        FileWriter fSalida = null;
        PrintWriter pwSalida = null;

        try {
            // Commands run in the working directory, which is the same place escenario.pl and
            // salida.txt are written.
            Process p = Runtime.getRuntime().exec("ciaoc escenario");
            // Waits for compilation so that ./escenario runs the freshly built program; when
            // ciaoc fails, the old program would run and paint stale values.
            if (p.waitFor() != 0)
                throw new Exception("ciaoc no ha podido compilar escenario.pl");
            p = Runtime.getRuntime().exec("./escenario");
            p.waitFor();

            // The program's standard output is copied line by line into salida.txt, which is later
            // read as name and value pairs.
            InputStream isSalida = p.getInputStream();
            BufferedReader brSalida = new BufferedReader(new InputStreamReader(isSalida));
            fSalida = new FileWriter("salida.txt");
            pwSalida = new PrintWriter(fSalida);
            String auxStr;
            while ( (auxStr = brSalida.readLine()) != null) {
                pwSalida.println(auxStr);
            }
        } catch (Exception e) {
            // Los errores al compilar o ejecutar el escenario se muestran al usuario
            JOptionPane.showMessageDialog(null,
                "No se ha podido resolver el escenario:\n" + e.getMessage());
        }
		finally {
            try {         
               // salida.txt is painted only when it was opened, so a failed compile or run paints
               // nothing.
               if( null != fSalida ) {
                  fSalida.close();
                  pintaSoluciones("salida.txt");
               }
            } catch (Exception e2) { 
               e2.printStackTrace();
            }
		}
    }

	// Recibe un nombre de fichero y lee todas las celdas de él pintándolas sobre la
	// tabla.
	public void pintaSoluciones(String nombreFichero) {
		File	archivo = null;
		FileReader	fr = null;
		BufferedReader br = null;
		String clave = "", valor = "";
		int row = 0, col = 0;
		
		try {
            // Archivo Solución
            archivo = new File(nombreFichero);
            fr = new FileReader(archivo);
            br = new BufferedReader(fr);
			// The file alternates a cell name line with a value line; a single "no sol" line means
			// the constraint system failed.
			clave = br.readLine();

			if (clave!=null)
			{
				if (clave.equals("no sol")) {
					JOptionPane.showMessageDialog(null,
						"No existe solución para ese valor en esa celda.");
				}
				else {
					valor = br.readLine();
					while (valor != null) {
							// .1. Calcula explícitamente las coordenadas de la celda	
						String fila="", columna="";
						// Letters and digits are split out of the name. For example, "AB12" yields
						// the column letters "AB" and the row "12".
						for(int i = 0; i < clave.length(); i++){
							if (esLetra(clave.charAt(i) + "")) 
								columna += clave.charAt(i);
							else
							if (esNumero(clave.charAt(i) + ""))
								fila += clave.charAt(i);
						}

						row = Integer.parseInt(fila);
						
						String letra = "";
						int longitud = columna.length();
						col = 0;
						for (int i=0; i < columna.length(); i++) {
							letra = columna.substring(i,i+1);
							int valorLetra = letra.charAt(0);
							valorLetra = valorLetra - 64;
							// Columns are read in bijective base 26 with 'A' = 1. For "AB", that
							// gives 1*26 + 2 = 28, the same index crearCabeceras named "AB".
							col += valorLetra * java.lang.Math.pow(26,(longitud-i-1));
						}

			               	// A cell that appeared only as a reference gets content naming itself.
			               	// When the update fires below, TablaListener then adds it to tablaHash
			               	// because its content is now non-empty.
			               	if (!tablaHash.containsKey(clave))
								data[row][col].setContenidoCelda ("= " + clave);

							// An empty value line makes substring throw. The outer catch then
							// stops painting the remaining pairs.
							if(valor.substring(0,1).equals("="))
								data[row][col].setValorMostradoCelda(valor.substring(1).trim());
							else	
								data[row][col].setValorMostradoCelda(valor);

                        	// Each fired event also overwrites filaModificada and
                        	// columnaModificada with the painted cell.
                        	fireTableCellUpdated(row, col);
                        	clave = br.readLine(); 
						valor = br.readLine(); 
					}
				}
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
		finally {
            try {         
               if( null != fr )   
                  fr.close();     
            } catch (Exception e2) { 
               e2.printStackTrace();
               JOptionPane.showMessageDialog(null,
       				"Ocurrió un error leyendo el fichero " + nombreFichero);
            }
		}
	}

	// Recibe un nombre de fichero y lee todas las celdas de él pintándolas sobre la
	// tabla.
	public void pintaEscenarios(String nombreFichero) {
		File	archivo = null;
		FileReader	fr = null;
		BufferedReader br = null;
		String clave = "", valor = "";
		int row = 0, col = 0;
		
		try {
            // Archivo de escenario
            archivo = new File(nombreFichero);
            fr = new FileReader(archivo);
            br = new BufferedReader(fr);
			// Reads the name and content pairs written by salvarEscenario and restores each pair
			// as cell content. Unlike setValueAt, it does not regenerate or solve the scenario.
			clave = br.readLine();

			if (clave!=null)
			{
				if (clave.equals("no sol")) {
					JOptionPane.showMessageDialog(null,
						"No existe solución para ese valor en esa celda.");
				}
				else {
					valor = br.readLine();
					while (valor != null) {
							// .1. Calcula explícitamente las coordenadas de la celda	
						String fila="", columna="";
						for(int i = 0; i < clave.length(); i++){
							if (esLetra(clave.charAt(i) + "")) 
								columna += clave.charAt(i);
							else
							if (esNumero(clave.charAt(i) + ""))
								fila += clave.charAt(i);
						}

						row = Integer.parseInt(fila);
						
						String letra = "";
						int longitud = columna.length();
						col = 0;
						for (int i=0; i < columna.length(); i++) {
							letra = columna.substring(i,i+1);
							int valorLetra = letra.charAt(0);
							valorLetra = valorLetra - 64;
							col += valorLetra * java.lang.Math.pow(26,(longitud-i-1));
						}

							// Unlike pintaSoluciones, the content is always replaced, and a
							// leading "=" is dropped only for the displayed text.
							data[row][col].setContenidoCelda(valor);

							if(valor.substring(0,1).equals("="))
								data[row][col].setValorMostradoCelda(valor.substring(1).trim());
							else	
								data[row][col].setValorMostradoCelda(valor);

                        	// Firing the update puts each loaded cell into tablaHash through
                        	// TablaListener.
                        	fireTableCellUpdated(row, col);
                        	clave = br.readLine(); 
						valor = br.readLine(); 
					}
				}
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
		finally {
            try {         
               if( null != fr )   
                  fr.close();     
            } catch (Exception e2) { 
               e2.printStackTrace();
               JOptionPane.showMessageDialog(null,
       				"Ocurrió un error leyendo el fichero " + nombreFichero);
            }
		}
	}

	// Recibe un nombre de fichero y graba en él el nombre y el contenido de todas
	// las celdas que no estén vacías.
	public void salvarEscenario(String fileName) {
        FileWriter fEscenario = null;
        PrintWriter pw = null;
		String nombreCelda = "";
        Enumeration eKey = tablaHash.keys();

        try {
            fEscenario = new FileWriter(fileName);
            pw = new PrintWriter(fEscenario);

            eKey = tablaHash.keys();
            // Each cell takes two lines, its name and then its content, which is the layout
            // pintaEscenarios expects.
            while (eKey.hasMoreElements()) {
                Object clave = eKey.nextElement();
				Celda celda = (Celda) tablaHash.get(clave); 
	              nombreCelda = clave.toString();
	              pw.println(nombreCelda);
				String contenidoCelda = celda.getContenidoCelda();
				pw.println(contenidoCelda);
            }   
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                "Ocurrió un error grabando el fichero " + fileName);
        }
		finally {
            try {         
               if( null != fEscenario )   
                  fEscenario.close();     
            } catch (Exception e2) { 
               e2.printStackTrace();
            }
		}
	}

    /**
     * Runs for every fired cell update, including updates from cleaning, painting and loading, not
     * only for user edits.
     */
    class TablaListener implements TableModelListener {
        public void tableChanged(TableModelEvent evento) {
				filaModificada = evento.getFirstRow()+1;	// Referencia al usuario
				columnaModificada = evento.getColumn();		// Referencia al usuario
             // The key is the column header plus the 0-based row, for example "C0" for row 0 in
             // column 3.
             actualizaTablaHash(columnNames[evento.getColumn()]+evento.getFirstRow(), 
	    	 			data[evento.getFirstRow()][evento.getColumn()]);
        }
    }

	// Guarda en la tabla Hash todas las celdas modificadas.
	public void actualizaTablaHash(String clave, Celda valor) {

		// Empty content removes the key and anything else stores the shared Celda, so tablaHash
		// always mirrors the non-empty cells that have fired updates.
		if (valor.getContenidoCelda().equals(""))
			tablaHash.remove(clave);
		else
			tablaHash.put(clave, valor);
	}

	// Devuelve la tabla Hash con todas las celdas modificadas.
	public Hashtable getTablaHash() {
		return tablaHash;
	}

}
