// Stand-in for the Facebook SDK's startup-task class (renamed; the crash shield keys on it).
package startup

class StartupTasks
