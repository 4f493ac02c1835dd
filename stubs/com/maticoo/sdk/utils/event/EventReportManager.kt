// Stand-ins for maticoo's event and its report manager, which keeps the events it is handed.
package com.maticoo.sdk.utils.event

class Event(@JvmField val id: Int)

class EventReportManager {
    @JvmField val reported = ArrayList<Event>()

    companion object {
        @JvmStatic fun i1lLLiILI(m: EventReportManager, event: Event) { m.reported.add(event) }
    }
}
