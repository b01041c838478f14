/*
 * Turns the previous Emitter into a TransformResult; hashCode is redeclared from Object.
 */
package unnamed;

public interface Transformer {
    @Override
    int hashCode();
    TransformResult transform(Emitter previousEmitter);
}
