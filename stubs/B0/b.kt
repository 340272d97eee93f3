// Stand-in for the Chime native audio client's states (not served, obfuscated name).
package B0

enum class b { Unknown, Initializing, Connecting, Connected, Reconnecting, Disconnecting, Disconnected, FailedToConnect, Finished, ServerHungup }
