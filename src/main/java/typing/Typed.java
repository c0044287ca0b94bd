package typing;

/**
 * Interface for values, that have different types.<br>
 */
public interface Typed {

	/**
	 * Gets the identifier of this instance's type.
	 * 
	 * @return The identifier of this instance's type.
	 */
	public int getType( );
	
}
