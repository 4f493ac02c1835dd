// Stand-in for the owner of Moloco's merged HTTP callback.
package app.owners

class CallbackOwner
