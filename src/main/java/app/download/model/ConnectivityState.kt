package app.download.model

/** The device's network as the reader's error page reads it: online, none, or one without validated internet access. */
enum class ConnectivityState { ONLINE, OFFLINE, NO_INTERNET }
