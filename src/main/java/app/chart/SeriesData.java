/*
 * Keeps a labelled series as a growable list of index/value points and formats it like the
 * fixed-size series classes; evaluate delegates to a nested Evaluator and narrows its result to
 * float.
 */
package app.chart;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public abstract class SeriesData 
{

	static class Point2
	{	
		int index;
		float value; 
	}

	ArrayList<Point2> points = new ArrayList<Point2>();


	static class Evaluator
	{
		public double evaluate(float x) { throw null; }
	}
	

	private String label;	


	private Evaluator function;
	
	
	private int pointCount = 0;
	private String suffix = null;
	



	
	public float evaluate(float x)
	{
		return (float)function.evaluate(x);
	}	

	public String toString()
	{
		String s = label;
		NumberFormat nf = new DecimalFormat("##.##");
		// Unlike the array-based series, every point in the list is printed, not just a counted
		// prefix.
		for( Point2 p : points ) s += "[" + p.index + " , " + nf.format( p.value ) + "] ";
		
		return s;
	}
	
	public int count = 0;
}
