{"variant":{"w":320,"h":480},"views":[{"name": "mapfragment", "type": "MapFragment", "parent": "activity", "left": 0, "top": 0, "width": 320, "height": 480}]}
