/*
 * Single-method contract that maps one double value to another double.
 */
package unnamed;

public interface DoubleConverter {
    double convertDouble(double v);
}
