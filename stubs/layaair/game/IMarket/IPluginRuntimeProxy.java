// Stand-in for the LayaAir runtime: the type that the engine takes from the app.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
