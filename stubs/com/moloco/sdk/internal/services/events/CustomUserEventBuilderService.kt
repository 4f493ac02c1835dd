// Stand-in for the Moloco SDK's user-event builder service: only handed on here.
package com.moloco.sdk.internal.services.events

interface CustomUserEventBuilderService
