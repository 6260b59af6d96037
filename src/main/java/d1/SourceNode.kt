package d1

/** The two compose nodes TaskRunner kind 3 joins. */
interface SourceNode

interface TargetNode
