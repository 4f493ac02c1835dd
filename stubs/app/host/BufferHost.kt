// Stand-in for the host of an SDK's item buffer (origin unknown).
package app.host

class BufferHost
