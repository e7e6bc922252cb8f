package app.catalog

import app.anilist.SourceDescriptor

/** The installed sources (all) and those the language and disabled-source settings let show (visible); CoroutineTaskLambda kind 3 builds it. */
data class SourceListing(val all: List<SourceDescriptor>, val visible: List<SourceDescriptor>)
