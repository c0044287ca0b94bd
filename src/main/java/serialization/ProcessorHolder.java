/*
 * Immutable wrapper around one RequestProcessor reference.
 */
package serialization;

public final class ProcessorHolder {

    public final RequestProcessor processor;

    public ProcessorHolder(final RequestProcessor processor) {
        this.processor = processor;
    }
}
