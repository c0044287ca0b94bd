package websocket.util;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketCloseStatus;

/**
 * Fails a websocket connection: the peer gets a close frame naming the reason, and the channel
 * closes once it is written.
 */
public final class FrameErrors
{
  public static void fail(Channel channel, String reason)
  {
    channel.writeAndFlush(new CloseWebSocketFrame(WebSocketCloseStatus.INVALID_MESSAGE_TYPE, reason))
      .addListener(ChannelFutureListener.CLOSE);
  }
}
