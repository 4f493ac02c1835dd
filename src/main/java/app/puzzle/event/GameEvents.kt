package app.puzzle.event

// The play intents under the names the merged lambdas give them.
/** The hint button's intent: contract.UseHint(count, free). */
typealias IndexEvent = contract.UseHint
/** A prop won (a rewarded ad): contract.BuyHints(pack). */
typealias ItemEvent = contract.BuyHints
/** A piece put into its place: contract.PiecePlaced(piece, playSound). */
typealias PieceStateEvent = contract.PiecePlaced
