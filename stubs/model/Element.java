// Stand-in for the element type of the R8-renamed library that ChunkedQueue came from: a plain marker for queued items.
package model;

public interface Element {
}
