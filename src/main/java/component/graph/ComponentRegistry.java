/*
 * Holds network-side suppliers as public final fields. Each is made by Providers.provider from
 * either a provider's shared Holder.INSTANCE or a factory that takes earlier suppliers. Java runs
 * field initializers and the instance initializer block in source order, so any supplier handed to
 * a factory must be declared above it; a this. reference to a later field would see null. Four
 * composites gather their groups: channelInitializer takes the frame suppliers, httpServerCodec
 * the handler suppliers, http2Push the HTTP/2 suppliers, and sessionStore the connection suppliers
 * plus ping.
 */
package component.graph;

import animation.FrameEncoderProvider;

import component.di.Providers;

import component.frame.FrameDecoder;
import component.frame.FrameDecoderProvider;
import component.frame.FrameEncoder;
import component.frame.FrameAggregator;
import component.frame.FrameAggregatorProvider;
import component.frame.FramePolicy;
import component.frame.FramePolicyProvider;
import component.frame.FrameSizeLimit;
import component.frame.FrameSizeLimitProvider;
import component.frame.FrameMask;
import component.frame.FrameMaskProvider;
import component.frame.FrameLimit;
import component.frame.FrameLimitProvider;
import component.frame.FrameCompressor;
import component.frame.FrameCompressorProvider;
import component.frame.FrameTimeout;
import component.frame.FrameTimeoutProvider;
import component.frame.ChannelInitializer;
import component.frame.ChannelInitializerFactory;
import component.frame.FrameDefaultsProvider;

import component.handshake.FrameHandshake;
import component.handshake.FrameHandshakeProvider;

import component.channel.EncoderHandler;
import component.channel.EncoderHandlerProvider;
import component.channel.DecoderHandler;
import component.channel.DecoderHandlerProvider;
import component.channel.SslHandler;
import component.channel.SslHandlerProvider;
import component.channel.ProxyHandler;
import component.channel.ProxyHandlerProvider;
import component.channel.LoggingHandler;
import component.channel.LoggingHandlerProvider;
import component.channel.IdleHandler;
import component.channel.IdleHandlerProvider;
import component.channel.ReadTimeoutHandler;
import component.channel.ReadTimeoutHandlerProvider;
import component.channel.WriteTimeoutHandler;
import component.channel.WriteTimeoutHandlerProvider;
import component.channel.HttpServerCodec;
import component.channel.HttpServerCodecFactory;
import component.channel.HttpCodecProvider;

import component.http2.Http2Codec;
import component.http2.Http2CodecProvider;
import component.http2.Http2Settings;
import component.http2.Http2SettingsProvider;
import component.http2.Http2Frame;
import component.http2.Http2FrameProvider;
import component.http2.Http2Stream;
import component.http2.Http2StreamProvider;
import component.http2.Http2Flow;
import component.http2.Http2FlowProvider;
import component.http2.Http2Window;
import component.http2.Http2WindowProvider;
import component.http2.Http2Priority;
import component.http2.Http2PriorityProvider;
import component.http2.Http2Goaway;
import component.http2.Http2GoawayProvider;
import component.http2.Http2Header;
import component.http2.Http2HeaderProvider;
import component.http2.Http2Push;
import component.http2.Http2PushProvider;
import component.http2.Http2Factory;

import component.misc.Http2Ping;
import component.misc.Http2PingProvider;

import component.loop.EventLoopGroup;
import component.loop.EventLoopGroupProvider;

import component.connection.ConnectionPool;
import component.connection.ConnectionPoolProvider;
import component.connection.ConnectionLimit;
import component.connection.ConnectionLimitProvider;
import component.connection.ConnectionTimeout;
import component.connection.ConnectionTimeoutProvider;
import component.connection.ConnectionKeepAlive;
import component.connection.ConnectionKeepAliveProvider;
import component.connection.ConnectionRetry;
import component.connection.ConnectionRetryProvider;
import component.connection.ConnectionBackoff;
import component.connection.ConnectionBackoffProvider;
import component.connection.ConnectionMetrics;
import component.connection.ConnectionMetricsProvider;
import component.connection.SessionStore;
import component.connection.SessionStoreProvider;
import component.connection.SessionStoreFactory;

import websocket.WebSocketFrameHandler;
import websocket.WebSocketHandlerProvider;

import supplier.ValueSupplier;

/**
 * Registry2 declares no methods, only a constant, so inside this class the bare name registry
 * resolves to the shared Registry2.registry.
 */
public final class ComponentRegistry
  implements Registry2
{
  public final ComponentRegistry self = this;
  
  
  
  /**
   * Declared first because frameEncoder and channelInitializer both read this supplier, and it
   * must already be assigned when they run.
   */
  public final ValueSupplier<FrameDecoder> frameDecoder = Providers.provider(
    FrameDecoderProvider.Holder.INSTANCE
  );
  
  /**
   * Built from the frameDecoder supplier and the literal 5, both handed straight to
   * FrameEncoderProvider; moving this above frameDecoder would pass null.
   */
  public final ValueSupplier<FrameEncoder> frameEncoder = Providers.provider(
    new FrameEncoderProvider(
      this.frameDecoder, 
      5
    )
  );
  
  
  
  /**
   * Each supplier from here to frameTimeout wraps its provider's shared Holder.INSTANCE and is fed
   * into channelInitializer below.
   */
  public final ValueSupplier<FrameAggregator> frameAggregator = Providers.provider(
    FrameAggregatorProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<FramePolicy> framePolicy = Providers.provider(
    FramePolicyProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<FrameSizeLimit> frameSizeLimit = Providers.provider(
    FrameSizeLimitProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<FrameMask> frameMask = Providers.provider(
    FrameMaskProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<FrameLimit> frameLimit = Providers.provider(
    FrameLimitProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<FrameCompressor> frameCompressor = Providers.provider(
    FrameCompressorProvider.Holder.INSTANCE
  );
  
  /**
   * Shared by two composites: channelInitializer and httpServerCodec both receive this same
   * supplier object, so it must stay above both.
   */
  public final ValueSupplier<FrameHandshake> frameHandshake = Providers.provider(
    FrameHandshakeProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<FrameTimeout> frameTimeout = Providers.provider(
    FrameTimeoutProvider.Holder.INSTANCE
  );
  
  /**
   * Groups ten frame suppliers with an eleventh built inline around
   * FrameDefaultsProvider.Holder.INSTANCE. That last supplier is not kept in a field, so only the
   * factory holds it. The argument order follows the ChannelInitializerFactory constructor.
   */
  public final ValueSupplier<ChannelInitializer> channelInitializer = Providers.provider(
    new ChannelInitializerFactory(
      this.frameEncoder,
      this.frameDecoder,
      this.frameAggregator,
      this.framePolicy,
      this.frameSizeLimit,
      this.frameMask,
      this.frameLimit,
      this.frameCompressor,
      this.frameHandshake,
      this.frameTimeout,
      Providers.provider(FrameDefaultsProvider.Holder.INSTANCE)
    )
  );
  
 
  
  /**
   * Handler suppliers from here to writeTimeoutHandler feed httpServerCodec, and each wraps its
   * provider's Holder.INSTANCE.
   */
  public final ValueSupplier<EncoderHandler> encoderHandler = Providers.provider(
    EncoderHandlerProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<DecoderHandler> decoderHandler = Providers.provider(
    DecoderHandlerProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<SslHandler> sslHandler = Providers.provider(
    SslHandlerProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<ProxyHandler> proxyHandler = Providers.provider(
    ProxyHandlerProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<LoggingHandler> loggingHandler = Providers.provider(
    LoggingHandlerProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<IdleHandler> idleHandler = Providers.provider(
    IdleHandlerProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<ReadTimeoutHandler> readTimeoutHandler 
    = Providers.provider(
     ReadTimeoutHandlerProvider.Holder.INSTANCE
    );
  
  public final ValueSupplier<WriteTimeoutHandler> writeTimeoutHandler 
    = Providers.provider(
      WriteTimeoutHandlerProvider.Holder.INSTANCE
    );
  
  
  
  /**
   * Takes the eight handler suppliers, frameHandshake from the frame group, and an inline supplier
   * around HttpCodecProvider.Holder.INSTANCE, so it depends on both groups above and must follow
   * them.
   */
  public final ValueSupplier<HttpServerCodec> httpServerCodec
    = Providers.provider(
      new HttpServerCodecFactory(
        this.encoderHandler,
        this.decoderHandler,
        this.sslHandler,
        this.proxyHandler,
        this.loggingHandler,
        this.idleHandler,
        this.readTimeoutHandler,
        this.writeTimeoutHandler,
        this.frameHandshake,
        Providers.provider(HttpCodecProvider.Holder.INSTANCE)
      )
    );  
  
  
  
  /**
   * HTTP/2 suppliers from here to http2Header are all gathered by Http2Factory in http2Push.
   */
  public final ValueSupplier<Http2Codec> http2Codec = Providers.provider(
    Http2CodecProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<Http2Settings> http2Settings = Providers.provider( 
      Http2SettingsProvider.Holder.INSTANCE 
  );
  
  public final ValueSupplier<Http2Frame> http2Frame = Providers.provider(
    Http2FrameProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<Http2Stream> http2Stream = Providers.provider(
    Http2StreamProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<Http2Flow> http2Flow = Providers.provider(
    Http2FlowProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<Http2Window> http2Window = Providers.provider(
    Http2WindowProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<Http2Priority> http2Priority = Providers.provider(
    Http2PriorityProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<Http2Goaway> http2Goaway = Providers.provider(
    Http2GoawayProvider.Holder.INSTANCE
  );
  
  /**
   * Comes from component.misc rather than component.http2 but sits in this group. It is used
   * twice: by http2Push and by the session store factory.
   */
  public final ValueSupplier<Http2Ping> http2Ping = Providers.provider(
    Http2PingProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<Http2Header> http2Header = Providers.provider(
    Http2HeaderProvider.Holder.INSTANCE
  );
  
  /**
   * The field is typed Http2Push while the factory is Http2Factory. Its last argument is an inline
   * supplier around Http2PushProvider.Holder.INSTANCE, held only by the factory.
   */
  public final ValueSupplier<Http2Push> http2Push = Providers.provider(
    new Http2Factory(
      this.http2Codec,
      this.http2Settings,
      this.http2Frame,
      this.http2Stream,
      this.http2Flow,
      this.http2Window,
      this.http2Priority,
      this.http2Goaway,
      this.http2Ping,
      this.http2Header,
      Providers.provider(
        Http2PushProvider.Holder.INSTANCE
      )
    )
  );
  
  
  
  /**
   * Connection suppliers from here to connectionMetrics are wired into SessionStoreFactory by the
   * initializer block below, through fields rather than constructor arguments.
   */
  public final ValueSupplier<ConnectionPool> connectionPool = Providers.provider(
    ConnectionPoolProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<ConnectionLimit> connectionLimit = Providers.provider(
    ConnectionLimitProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<ConnectionTimeout> connectionTimeout = Providers.provider(
    ConnectionTimeoutProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<ConnectionKeepAlive> connectionKeepAlive = Providers.provider(
    ConnectionKeepAliveProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<ConnectionRetry> connectionRetry = Providers.provider(
    ConnectionRetryProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<ConnectionBackoff> connectionBackoff = Providers.provider(
    ConnectionBackoffProvider.Holder.INSTANCE
  );
  
  public final ValueSupplier<ConnectionMetrics> connectionMetrics = Providers.provider(
    ConnectionMetricsProvider.Holder.INSTANCE
  );
  
  /**
   * Blank final with no initializer; the instance initializer block that follows assigns it
   * exactly once, which Java checks at compile time.
   */
  public final ValueSupplier<SessionStore> sessionStore;
  
  // The session store factory receives its dependencies through fields, not its constructor
  {
    // Local supplier around SessionStoreProvider.Holder.INSTANCE. It reaches the factory only
    // through storeProvider and is not stored on the registry.
    final ValueSupplier sessionStoreProvider = Providers.provider(
      SessionStoreProvider.Holder.INSTANCE
    );
    // Built with the no-argument constructor, so nothing is wired until the nine field assignments
    // that follow. All of them happen before the factory is wrapped at the end of the block.
    final SessionStoreFactory sessionStoreFactory = new SessionStoreFactory();
    sessionStoreFactory.poolProvider = this.connectionPool;
    sessionStoreFactory.limitProvider = this.connectionLimit;
    sessionStoreFactory.timeoutProvider = this.connectionTimeout;
    sessionStoreFactory.keepAliveProvider = this.connectionKeepAlive;
    sessionStoreFactory.retryProvider = this.connectionRetry;
    sessionStoreFactory.backoffProvider = this.connectionBackoff;
    sessionStoreFactory.metricsProvider = this.connectionMetrics;
    sessionStoreFactory.storeProvider = sessionStoreProvider;
    // Taken from the HTTP/2 group, which is why this block sits below http2Ping; placed higher,
    // this.http2Ping would still be null here.
    sessionStoreFactory.pingProvider = this.http2Ping;
    // Wrapping happens last, after every factory field is set, and completes the blank final
    // assignment.
    this.sessionStore = Providers.provider(sessionStoreFactory);
  }
  
  
  
  /**
   * Neither this supplier nor webSocketHandler is passed to any composite in this class; callers
   * reach them directly through the public fields.
   */
  public final ValueSupplier<EventLoopGroup> eventLoopGroup = Providers.provider(
    EventLoopGroupProvider.Holder.INSTANCE
  );
  
  /**
   * Wraps WebSocketHandlerProvider, whose own get builds a new WebSocketFrameHandler on each call.
   */
  public final ValueSupplier<WebSocketFrameHandler> webSocketHandler = Providers.provider(
    WebSocketHandlerProvider.Holder.INSTANCE
  );
  
  
  /**
   * The body is empty because every field initializer and the initializer block above run in
   * source order before it, so a constructed instance is fully wired.
   */
  public ComponentRegistry()
  {
  }
}
