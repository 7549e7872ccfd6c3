/*
 * Stores a labelled set of up to ten samples, each an id with three float components, plus working
 * state for subclasses: a sample index, a three-value buffer, a timestamp, a ready flag and the
 * last value, which starts as NaN.
 */
package app.chart;

import java.text.DecimalFormat;
import java.text.Format;

public abstract class SampleSeries 
{

	protected String label;	


	protected FunctionSolver function;	
	
	protected int count; //liczba punktów pomiarowych
	
	protected int index = 0;
		
	public static final int MAX_SAMPLE_COUNT = 10; //maksymalna liczba obsługiwanych pomiarów

	
	protected int[] ids = new int[MAX_SAMPLE_COUNT];
	protected float[][] samples = new float[MAX_SAMPLE_COUNT][3];
	

	protected float[] buffer = new float[3];
	
	protected long timestamp;
	
	
	protected boolean ready = false;
	
	protected float lastValue = Float.NaN;
	
	

	public String toString() 
	{
		String s = label;
		
		Format nf =  new DecimalFormat("##.##");
		// Prints the first count samples as [id , a b c]; the pattern keeps at most two fraction
		// digits, so 3.14159 prints as 3.14.
		for( int i=0; i < count; i++ ) s += "[" + ids[i] + " , " + nf.format( samples[i][0] ) + " " + nf.format( samples[i][1] ) + " " + nf.format( samples[i][2] ) + "] ";
			
		return s;
	}
	

	
}
