// Stand-in for an ads SDK's load options (origin unknown).
package app.ads.options

class AdOptions
