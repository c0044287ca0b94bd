/*
 * Builds a small dependency graph from an AppModule and a ComponentRegistry. The module is wrapped
 * once in a Bootstrap, and each public field is a ValueSupplier made by Providers.provider around
 * a factory. The constructor assigns the suppliers in dependency order, so each factory receives
 * suppliers that are already set. The last one, pipelineProvider, draws on the client, timeline
 * and service-config suppliers.
 */
package component.graph;

import animation.CueTimeline;
import animation.CueLoader;

import app.factory.ClientFactory;

import app.client.Client;

import app.module.AppModule;

import app.config.ServiceConfig;

import ads.cache.AdCache;

import ads.config.AdConfigProvider;

import component.di.Bootstrap;
import component.di.Providers;

import config.Settings;
import config.SettingsProvider;
import config.Timeline;

import supplier.ValueSupplier;

public final class ComponentGraph
{
  public final ComponentGraph self = this;
  
  
  
  public final ComponentRegistry registry;
  
  
  
  public final Bootstrap bootstrap;
  
  
  
  public final ValueSupplier<Settings> sessionProvider;
  public final ValueSupplier<Client> channelProvider;
  public final ValueSupplier<Timeline> frameProvider;
  public final ValueSupplier<ServiceConfig> cookieProvider;
  public final ValueSupplier<AdCache> pipelineProvider;
  
  
  
  public ComponentGraph(
    final ComponentRegistry componentRegistry,
    final AppModule appModule
  )
  {
    // Registry first
    this.registry = componentRegistry;
    
    
    
    // Wraps the module instance so the factories below can share it
    this.bootstrap = Bootstrap.create(appModule);
    
    
    
    // Comes first among the suppliers because both ClientFactory and CueTimeline take it as an
    // argument.
    this.sessionProvider = Providers.provider( 
      SettingsProvider.Holder.INSTANCE
    );
    
    this.channelProvider = Providers.provider(
      new ClientFactory(this.bootstrap, this.sessionProvider)
    );
    
    this.frameProvider = Providers.provider(
      new CueTimeline(this.bootstrap, this.sessionProvider)
    );
    
    this.cookieProvider = Providers.provider(
      new CueLoader(this.bootstrap)
    );
    
    // Must stay last, since AdConfigProvider reads three suppliers assigned above and would get
    // null if moved higher.
    this.pipelineProvider = Providers.provider(
      new AdConfigProvider(this.channelProvider, this.frameProvider, this.cookieProvider)
    );
    
  }
}
