/*
 * Abstract contract for a function of x that yields an indexed value, or fills arrays with values
 * or derivatives.
 */
package app.chart;

public abstract class FunctionSolver
{
	public abstract double evaluate(double x, int n);
	
	public abstract void fillValues(double x, double[] values);
	
	public abstract void fillFloatValues(double x, float[] values); 
	
	
	public abstract void fillDerivatives(double x, double[] values);  
}
