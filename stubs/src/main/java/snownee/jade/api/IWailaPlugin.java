/* Stand-in for Jade's IWailaPlugin (Jade): a mod's plugin; JadeHost calls register, then registerClient. */
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {}

    default void registerClient(IWailaClientRegistration registration) {}
}
