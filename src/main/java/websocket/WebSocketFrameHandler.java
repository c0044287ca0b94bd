package websocket;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.ContinuationWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

import websocket.util.FrameErrors;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

// All websocketX frame types (binary, continuation, text, pong, etc.)
// decend from WebSocketFrame which is itself a ByteBufHolder


/*
 * Inbound:
 * ByteBufHolder(ByteBuf) -> ByteBuf
 * Outbound:
 * ByteBuf -> BinaryWebSocketFrame
 */
@ChannelHandler.Sharable
public final class WebSocketFrameHandler
  extends ChannelDuplexHandler
{
  // READ
  @Override
  public final void channelRead(
    ChannelHandlerContext ctx, 
    final Object msg) 
  {    
    // Only websocket frames are unpacked or consumed here; any other message falls through to the
    // last branch untouched.
    if (msg instanceof final WebSocketFrame frame) 
    {
      // Only the content goes downstream, not the frame around it, so the next handler owns that
      // buffer and must release it.
      if (
        (msg instanceof BinaryWebSocketFrame) 
        || 
        (msg instanceof ContinuationWebSocketFrame)
      ) 
      {
        // Hand off a ByteBuf
        ctx.fireChannelRead(frame.content());
      } 
      else if (msg instanceof TextWebSocketFrame) 
      {
        // The text frame is dropped here, so the connection is failed rather than passing the text
        // on.
        frame.release();   // We must release since we're not passing on the frame (and frame has the ByteBuf)
        FrameErrors.fail(ctx.channel(), "Must not receive text websocket frames");
      } 
      else if (msg instanceof CloseWebSocketFrame) 
      {
        // The frame is not passed on, so release it before closing or its buffer leaks.
        frame.release(); 
        ctx.close();
      } 
      else if (msg instanceof PingWebSocketFrame) 
      {
        // Take ByteBuf from incoming frame and hand to this, which allocates its own frame
        ctx.channel().writeAndFlush(new PongWebSocketFrame(frame.content()));   // when passing to a new frame, no longer need to release old 
      } 
      else 
      {
        // Pong frames and any other frame type end here, so each is released and dropped.
        frame.release();    // ignore the undefined frame type
      }
    } 
    else 
    {
      // Not a frame, so it keeps its reference count and passes on as is.
      ctx.fireChannelRead(msg);
    }
    
  }
  
  
  @Override
  public final boolean isSharable() 
  { 
    return true; 
  }
  
  
  
  // WRITE
  @Override
  public final void write(
    ChannelHandlerContext context, 
    final Object message, 
    ChannelPromise promise) 
  {
    // Wrap the ByteBuf into a binary frame for writing
    if (message instanceof ByteBuf) 
    {
      // The buffer moves into the frame without a copy, and whoever writes the frame releases it;
      // the caller's promise is reused.
      context.write(new BinaryWebSocketFrame((ByteBuf)message), promise);
    } 
    else 
    {
      // Frames that are already built, such as the pong from the read side, pass through
      // unchanged.
      context.write(message, promise);
    }
  }

}
