package unnamed

/** Where the app's start stands: [com.bririro.app.BririRoApp.initState]. */
enum class InitStatus { NOT_STARTED, INITIALIZING, READY }
