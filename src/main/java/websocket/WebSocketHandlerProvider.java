/*
 * Supplies a new WebSocketFrameHandler on each get call, exposed through a lazily initialized
 * Holder singleton.
 */
package websocket;

import supplier.ValueSupplier;

public final class WebSocketHandlerProvider 
  implements ValueSupplier
{
  @Override
  public final Object get()
  {
    return new WebSocketFrameHandler();
  }
  
  
  
  public static final class Holder
  {
    public static final WebSocketHandlerProvider INSTANCE = new WebSocketHandlerProvider();
  }
}
