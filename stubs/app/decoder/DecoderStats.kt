// Stand-in for ExoPlayer's decoder counters.
package app.decoder

class DecoderStats
