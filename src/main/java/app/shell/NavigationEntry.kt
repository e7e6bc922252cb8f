package app.shell

/** A back-stack entry of the shell: the route. */
typealias NavigationEntry = RenvonoRoute
