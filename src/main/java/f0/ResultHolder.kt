package f0

import d1.SourceNode
import d1.TargetNode

/** The compose result TaskRunner kind 3 builds: a source, a mapping and a target. */
class ResultHolder(@JvmField val source: SourceNode, @JvmField val mapping: Map<Any?, Any?>, @JvmField val target: TargetNode)
