// Stand-in for an ads SDK's load request (origin unknown).
package app.ads.request

class AdRequest
