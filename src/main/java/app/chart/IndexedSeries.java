/*
 * Holds a labelled series of up to ten index/value pairs and prints them as text; evaluate
 * delegates to a FunctionSolver with its second argument fixed at 0 and narrows the result to
 * float.
 */
package app.chart;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class IndexedSeries 
{


	private String label;	

	protected FunctionSolver function;
	
	
	private int size; //liczba elementów serii
	
	

	protected static final int MAX_POINT_COUNT = 10; //maksymalna liczba obsługiwanych elementów (indeksów) serii
	
	protected int[] indices = new int[MAX_POINT_COUNT]; //indeksy elementów serii
	protected float[] values = new float[MAX_POINT_COUNT];

	
	public float evaluate(float x)
	{
		return (float)function.evaluate(x,0);
	}
	

	public String toString() 
	{
		String s = label;
		
		NumberFormat nf = new DecimalFormat("##.##");
		// Only the first size entries are printed, each as [index , value] with at most two
		// fraction digits; with size 0 only the label is returned.
		for( int i=0; i < size; i++ ) s += "[" + indices[i] + " , " + nf.format( values[i] ) + "] ";
			
		return s;
	}
	



}
